// Replacement for the maker's library, written for this project: a MariaDB connection with small query helpers over JDBC.
package de.mn77.ext.db.sql;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.error.Err_DataBase;
import de.mn77.ext.db.login.Login_MariaDB;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Uses the MariaDB JDBC driver. The optional params of each query are bound to the '?' in the SQL
 * in order. Every SQLException is thrown as Err_DataBase.
 */
public class MariaDB {

	private Connection connection = null;
	private boolean    debug      = false;


	/**
	 * Closes the connection; does nothing when not connected.
	 */
	public void close() {
		if(this.connection == null) return;
		try {
			this.connection.close();
		}
		catch(final SQLException e) {
			throw new Err_DataBase(e, "Connection could not be closed");
		}
		finally {
			this.connection = null;
		}
	}

	/**
	 * Opens jdbc:mariadb://host:port/database. With debug every SQL statement is written to
	 * System.err.
	 */
	public void connect(final Login_MariaDB login, final boolean debug) {
		if(this.connection != null) throw new Err_DataBase("Already connected: " + login);
		this.debug = debug;
		final String url = "jdbc:mariadb://" + login.host + ":" + login.port + "/" + login.database;
		try {
			this.connection = DriverManager.getConnection(url, login.user, login.password);
		}
		catch(final SQLException e) {
			throw new Err_DataBase(e, "Connection failed", login);
		}
	}

	/**
	 * Runs a statement without result, e.g. CREATE TABLE.
	 */
	public void exec(final String sql, final Object... params) {
		try(PreparedStatement ps = this.iPrepare(sql, params)) {
			ps.execute();
		}
		catch(final SQLException e) {
			throw new Err_DataBase(e, "Statement failed", sql);
		}
	}

	/**
	 * The first column of the first row as int (SQL NULL gives 0). Throws when there is no row.
	 */
	public int query_int(final String sql, final Object... params) {
		try(PreparedStatement ps = this.iPrepare(sql, params); ResultSet rs = ps.executeQuery()) {
			if(!rs.next()) throw new Err_DataBase("No result for: " + sql);
			return rs.getInt(1);
		}
		catch(final SQLException e) {
			throw new Err_DataBase(e, "Query failed", sql);
		}
	}

	/**
	 * The first column of every row as text.
	 */
	public I_List<String> queryColumn(final String sql, final Object... params) {
		try(PreparedStatement ps = this.iPrepare(sql, params); ResultSet rs = ps.executeQuery()) {
			final SimpleList<String> result = new SimpleList<>();
			while(rs.next())
				result.add(rs.getString(1));
			return result;
		}
		catch(final SQLException e) {
			throw new Err_DataBase(e, "Query failed", sql);
		}
	}

	/**
	 * The first column of the first row as text, or null when there is no row.
	 */
	public String queryString(final String sql, final Object... params) {
		try(PreparedStatement ps = this.iPrepare(sql, params); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
		catch(final SQLException e) {
			throw new Err_DataBase(e, "Query failed", sql);
		}
	}

	/**
	 * All rows with the objects the driver returns, e.g. Long for BIGINT and Integer for INT.
	 */
	public ArrayTable<Object> queryTableObject(final String sql, final Object... params) {
		try(PreparedStatement ps = this.iPrepare(sql, params); ResultSet rs = ps.executeQuery()) {
			final int columns = rs.getMetaData().getColumnCount();
			final ArrayTable<Object> result = new ArrayTable<>(columns);
			while(rs.next()) {
				final Object[] row = new Object[columns];
				for(int i = 0; i < columns; i++)
					row[i] = rs.getObject(i + 1);
				result.addRow(row);
			}
			return result;
		}
		catch(final SQLException e) {
			throw new Err_DataBase(e, "Query failed", sql);
		}
	}

	/**
	 * Runs INSERT, UPDATE, DELETE and the like.
	 *
	 * @return the amount of changed rows.
	 */
	public int update(final String sql, final Object... params) {
		try(PreparedStatement ps = this.iPrepare(sql, params)) {
			return ps.executeUpdate();
		}
		catch(final SQLException e) {
			throw new Err_DataBase(e, "Update failed", sql);
		}
	}

	private PreparedStatement iPrepare(final String sql, final Object[] params) throws SQLException {
		if(this.connection == null) throw new Err_DataBase("Not connected!");
		if(this.debug) System.err.println("[SQL] " + sql);
		final PreparedStatement ps = this.connection.prepareStatement(sql);
		if(params != null) for(int i = 0; i < params.length; i++)
			ps.setObject(i + 1, params[i]);
		return ps;
	}

}
