package com.evrivo.billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service. It answers "unpaid" for every product; only a test's
 * own call to setPaid changes that.
 */
public final class Billing {
	private static final Set<String> paid = new HashSet<>();

	private Billing() {
	}

	/** @return true when the product is paid */
	public static boolean purchase(String productId) {
		return paid.contains(productId);
	}

	public static void setPaid(String productId, boolean isPaid) {
		if (isPaid) {
			paid.add(productId);
		} else {
			paid.remove(productId);
		}
	}
}
