// Stands in for the B4X library module b4xcollections: referenced only as a field type.
package b4j.udxlog_win;

public class b4xcollections {
}
