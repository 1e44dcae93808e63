package com.lorberix.games.belote.util;

import e.a.a.c_2;
import e.a.a.d_2;

import java.util.Iterator;

public final class BundleBuilder {

	public d_2 bundle;

	private BundleBuilder() {
		super();
	}

	/**
	 * A key whose copy throws c_2 is skipped and copying goes on. A null base throws.
	 */
	public static BundleBuilder copyOf(final d_2 base) {
		final Iterator iterator =
				base.b.keySet().iterator();
		final BundleBuilder builder = new BundleBuilder();
		builder.bundle = new d_2();
		while (iterator.hasNext()) {
			try {
				final String key = (String) iterator.next();
				builder.bundle.a(key, base.c(key));
			} catch (final c_2 ex) {
				ex.printStackTrace();
			}
		}
		return builder;
	}

	/**
	 * Failures are printed and ignored, and this is returned for chaining.
	 */
	public final BundleBuilder put(final String key, final Object value) {
		try {
			bundle.a(key, value);
		} catch (final c_2 ex) {
			ex.printStackTrace();
		}
		return this;
	}
}
