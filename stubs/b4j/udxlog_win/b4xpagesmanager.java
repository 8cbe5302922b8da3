// Stands in for the B4X library class B4XPagesManager: the stack of the page ids that are shown.
package b4j.udxlog_win;

public class b4xpagesmanager {
	public b4xset _mstackofpageids = new b4xset();
}
