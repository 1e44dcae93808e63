package com.lorberix.games.belote.core;

/** One deal's results, parsed from the comma-separated line the server sends for this player. */
public final class CardData {
	public String ourPoints;

	public String theirPoints;

	public String ourTotal;

	public String theirTotal;

	public int ourScore;

	public int theirScore;

	private String firstWinner;

	private String secondWinner;

	public String ourBelotes = "0";

	public String theirBelotes = "0";

	public String ourAnnouncements = "0";

	public String theirAnnouncements = "0";

	/**
	 * Lines without a comma return defaults: null strings, zero numbers and "0" counts.
	 * Otherwise at least ten fields are needed or indexing throws, and split drops trailing empty
	 * fields.
	 */
	public static CardData parse (final String line, final String winner1, final String winner2) {
		final CardData cardData = new CardData();
		if (line != null && line.length() > 0 && line.contains(",")) {
			// Fields are comma-separated
			final String[] data = line.split(",");
			cardData.ourPoints = data[0];
			cardData.ourTotal = data[1];
			// A bad number leaves the field at 0 and parsing carries on.
			try {
				cardData.ourScore = Integer.parseInt(data[2]);
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
			cardData.theirPoints = data[3];
			cardData.theirTotal = data[4];
			try {
				cardData.theirScore = Integer.parseInt(data[5]);
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
			cardData.firstWinner = winner1;
			cardData.secondWinner = winner2;

			// Belotes and announcements come as ours, then theirs.
			cardData.ourBelotes = data[6];
			cardData.ourAnnouncements = data[7];
			cardData.theirBelotes = data[8];
			cardData.theirAnnouncements = data[9];
		}
		return cardData;
	}
}
