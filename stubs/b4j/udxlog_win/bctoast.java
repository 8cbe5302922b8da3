// Stands in for the B4X library class BCToast: created by starter, no member is called.
package b4j.udxlog_win;

public class bctoast {
}
