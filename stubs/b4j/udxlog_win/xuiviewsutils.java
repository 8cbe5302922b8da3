// Stands in for the B4X library module xuiviewsutils: referenced only as a field type.
package b4j.udxlog_win;

public class xuiviewsutils {
}
