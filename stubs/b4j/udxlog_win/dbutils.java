// Stands in for the B4X library module DBUtils: table creation and query results as lists and maps.
package b4j.udxlog_win;

import java.util.ArrayList;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;

public class dbutils {
	public static final String _db_text = "TEXT";
	public static final String _db_integer = "INTEGER";

	/** CREATE TABLE IF NOT EXISTS with the fields (name to type) in the map's order. */
	public static String _createtable(SQL sql, String table, Map fields, String primaryKey) throws Exception {
		StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS [" + table + "] (");
		for (int i = 0; i < fields.getSize(); i++) {
			String f = String.valueOf(fields.GetKeyAt(i));
			sb.append(i > 0 ? ", " : "").append("[").append(f).append("] ").append(fields.GetValueAt(i));
			if (f.equals(primaryKey))
				sb.append(" PRIMARY KEY");
		}
		sql.ExecNonQuery(sb.append(")").toString());
		return "";
	}

	static List args(String[] a) {
		List l = new List();
		l.Initialize();
		if (a != null)
			for (String s : a)
				l.Add(s);
		return l;
	}

	/** The rows (String arrays) of the query; limit 0 means all rows. */
	public static List _executememorytable(SQL sql, String query, String[] args, int limit) throws Exception {
		List l = new List();
		l.setObject(new ArrayList<Object>());
		return _executememorytable_add(sql, query, args, limit, l);
	}

	/** Adds the rows of the query to the list and returns it. */
	public static List _executememorytable_add(SQL sql, String query, String[] args, int limit, List list) throws Exception {
		SQL.ResultSetWrapper rs = sql.ExecQuery2(query, args(args));
		int cols = rs.getColumnCount();
		while (rs.NextRow() && (limit <= 0 || list.getSize() < limit)) {
			String[] row = new String[cols];
			for (int i = 0; i < cols; i++)
				row[i] = rs.GetString2(i);
			list.Add(row);
		}
		rs.Close();
		return list;
	}

	/** The first row as a map of lower-case column name to value; an uninitialized map when there is none. */
	public static Map _executemap(SQL sql, String query, String[] args) throws Exception {
		Map m = new Map();
		SQL.ResultSetWrapper rs = sql.ExecQuery2(query, args(args));
		if (rs.NextRow()) {
			m.Initialize();
			for (int i = 0; i < rs.getColumnCount(); i++)
				m.Put(rs.GetColumnName(i).toLowerCase(), rs.GetString2(i));
		} else
			System.out.println("No records found.");
		rs.Close();
		return m;
	}

	public static Map _executemap_nolog(SQL sql, String query, String[] args) throws Exception {
		return _executemap(sql, query, args);
	}
}
