// Stands in for the B4X library module DBUtils.
package b4j.udxlog_win;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;

public class dbutils {
	public static final String _db_text = "TEXT";
	public static final String _db_integer = "INTEGER";

	public static String _createtable(SQL sql, String table, Map fields, String primaryKey) { return ""; }
	public static List _executememorytable(SQL sql, String query, String[] args, int limit) { return null; }
	public static List _executememorytable_add(SQL sql, String query, String[] args, int limit, List list) { return null; }
	public static Map _executemap(SQL sql, String query, String[] args) { return null; }
	public static Map _executemap_nolog(SQL sql, String query, String[] args) { return null; }
}
