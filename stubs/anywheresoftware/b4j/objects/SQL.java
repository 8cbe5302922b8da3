// Stands in for the B4J runtime: the SQL library on SQLite (sqlite-jdbc).
package anywheresoftware.b4j.objects;

import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	public Connection connection;
	private final ArrayList<Object[]> batch = new ArrayList<Object[]>();

	public void InitializeSQLite(String dir, String fileName, boolean createIfNeeded) throws Exception {
		java.io.File f = new java.io.File(dir, fileName);
		if (!createIfNeeded && !f.exists())
			throw new FileNotFoundException(f.toString());
		connection = DriverManager.getConnection("jdbc:sqlite:" + f.getPath());
	}

	public boolean IsInitialized() {
		try {
			return connection != null && !connection.isClosed();
		} catch (SQLException e) {
			return false;
		}
	}

	public void Close() {
		try {
			if (connection != null)
				connection.close();
		} catch (SQLException e) {
		}
	}

	PreparedStatement prepare(String sql, List args) throws SQLException {
		PreparedStatement p = connection.prepareStatement(sql);
		if (args != null && args.IsInitialized())
			for (int i = 0; i < args.getSize(); i++)
				p.setObject(i + 1, args.Get(i));
		return p;
	}

	public void ExecNonQuery(String sql) throws SQLException {
		try (Statement s = connection.createStatement()) {
			s.executeUpdate(sql);
		}
	}

	public void ExecNonQuery2(String sql, List args) throws SQLException {
		try (PreparedStatement p = prepare(sql, args)) {
			p.executeUpdate();
		}
	}

	public ResultSetWrapper ExecQuery(String sql) throws SQLException {
		return ExecQuery2(sql, null);
	}

	public ResultSetWrapper ExecQuery2(String sql, List args) throws SQLException {
		PreparedStatement p = prepare(sql, args);
		ResultSetWrapper r = new ResultSetWrapper();
		r.setObject(p.executeQuery());
		return r;
	}

	public String ExecQuerySingleResult(String sql) throws SQLException {
		return ExecQuerySingleResult2(sql, null);
	}

	public String ExecQuerySingleResult2(String sql, List args) throws SQLException {
		try (PreparedStatement p = prepare(sql, args); ResultSet r = p.executeQuery()) {
			return r.next() ? r.getString(1) : null;
		}
	}

	public void AddNonQueryToBatch(String sql, List args) {
		batch.add(new Object[] { sql, args });
	}

	/** Runs the batch in one transaction and raises <EventName>_NonQueryComplete(Success) on the message loop. */
	public Object ExecNonQueryBatch(final BA ba, final String eventName) {
		final Object sender = new Object();
		boolean ok = true;
		// The statements run synchronously on the calling thread, so this call blocks until the
		// batch is done and only the event waits for the message loop, unlike B4J, which runs the
		// batch in the background.
		try {
			connection.setAutoCommit(false);
			for (Object[] b : batch)
				ExecNonQuery2((String) b[0], (List) b[1]);
			connection.commit();
		} catch (Exception e) {
			ok = false;
			ba.setLastException(e);
			try {
				connection.rollback();
			} catch (SQLException e2) {
			}
		} finally {
			batch.clear();
			try {
				connection.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
		final boolean success = ok;
		BA.runLater(() -> ba.raiseEvent(sender, eventName.toLowerCase() + "_nonquerycomplete", success));
		return sender;
	}

	public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
		public boolean NextRow() throws SQLException {
			return getObject().next();
		}

		public String GetString(String column) throws SQLException {
			return getObject().getString(column);
		}

		public String GetString2(int index) throws SQLException {
			return getObject().getString(index + 1);
		}

		public double GetDouble(String column) throws SQLException {
			return getObject().getDouble(column);
		}

		public int getColumnCount() throws SQLException {
			return getObject().getMetaData().getColumnCount();
		}

		public String GetColumnName(int index) throws SQLException {
			ResultSetMetaData m = getObject().getMetaData();
			return m.getColumnName(index + 1);
		}

		public void Close() throws SQLException {
			if (getObject() != null) {
				getObject().getStatement().close();
			}
		}
	}
}
