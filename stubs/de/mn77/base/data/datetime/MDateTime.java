// Replacement for the maker's library, written for this project: a date and time in the local time zone.
package de.mn77.base.data.datetime;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class MDateTime implements I_DateTime {

	private static final DateTimeFormatter FORMAT    = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter FORMAT_DE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

	private final long millis;


	/**
	 * The current time.
	 */
	public MDateTime() {
		this(System.currentTimeMillis());
	}

	public MDateTime(final long millis) {
		this.millis = millis;
	}


	@Override
	public I_Date getDate() {
		final LocalDate date = this.iLocal().toLocalDate();
		return () -> date.format(MDateTime.FORMAT_DE);
	}

	@Override
	public long getValueMilli() {
		return this.millis;
	}

	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	@Override
	public String toString() {
		return this.iLocal().format(MDateTime.FORMAT);
	}

	private LocalDateTime iLocal() {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(this.millis), ZoneId.systemDefault());
	}

}
