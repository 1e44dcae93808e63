package com.lorberix.games.belote.core;

/** Card data parsed from a comma-separated line. */
public final class CardData {
	public String code;

	public String title;

	public String name;

	public String category;

	public int sortOrder;

	public int score;

	private String group;

	private String source;

	public String posX = "0";

	public String posY = "0";

	public String width = "0";

	public String height = "0";

	/**
	 * Lines without a comma return defaults: null strings, zero numbers and "0" geometry.
	 * Otherwise at least ten fields are needed or indexing throws, and split drops trailing empty
	 * fields.
	 */
	public static CardData parse (final String card, final String groupName, final String sourceName) {
		final CardData cardData = new CardData();
		if (card != null && card.length() > 0 && card.contains(",")) {
			// Fields are comma-separated
			final String[] data = card.split(",");
			cardData.code = data[0];
			cardData.name = data[1];
			// A bad number leaves the field at 0 and parsing carries on.
			try {
				cardData.sortOrder = Integer.parseInt(data[2]);
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
			cardData.title = data[3];
			cardData.category = data[4];
			try {
				cardData.score = Integer.parseInt(data[5]);
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
			cardData.group = groupName;
			cardData.source = sourceName;

			// Column order is x, width, y, height, not x, y, width, height.
			cardData.posX = data[6];
			cardData.width = data[7];
			cardData.posY = data[8];
			cardData.height = data[9];
		}
		return cardData;
	}
}
