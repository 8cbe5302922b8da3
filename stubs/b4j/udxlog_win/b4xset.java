// Stands in for the B4X library class B4XSet: an insertion-ordered set.
package b4j.udxlog_win;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import anywheresoftware.b4a.objects.collections.List;

public class b4xset {
	public final LinkedHashSet<Object> set = new LinkedHashSet<Object>();

	public List _aslist() {
		List l = new List();
		l.setObject(new ArrayList<Object>(set));
		return l;
	}
}
