// Replacement for the maker's library, written for this project: the login data for a MariaDB database.
package de.mn77.ext.db.login;

import de.mn77.base.error.Err;

public class Login_MariaDB {

	private static final int DEFAULT_PORT = 3306;

	public final String host;
	public final int    port;
	public final String user;
	public final String password;
	public final String database;


	/**
	 * From {host[:port], user, password, database}; the port defaults to 3306.
	 */
	public static Login_MariaDB from(final String[] data) {
		Err.ifNull((Object)data);
		if(data.length != 4) throw Err.invalid("Login needs host[:port], user, password and database, got " + data.length + " value(s)");
		Err.ifNull(data[0], data[1], data[3]);

		String host = data[0].trim();
		int port = Login_MariaDB.DEFAULT_PORT;
		final int colon = host.lastIndexOf(':');
		if(colon >= 0) {
			try {
				port = Integer.parseInt(host.substring(colon + 1).trim());
			}
			catch(final NumberFormatException e) {
				throw Err.invalid("Invalid port in: " + host);
			}
			host = host.substring(0, colon).trim();
		}
		return new Login_MariaDB(host, port, data[1].trim(), data[2] == null ? "" : data[2], data[3].trim());
	}


	private Login_MariaDB(final String host, final int port, final String user, final String password, final String database) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
		this.database = database;
	}


	/**
	 * user@host:port/database, without the password.
	 */
	@Override
	public String toString() {
		return this.user + "@" + this.host + ":" + this.port + "/" + this.database;
	}

}
