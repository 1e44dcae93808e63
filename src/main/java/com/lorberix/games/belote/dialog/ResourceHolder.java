/*
 * Holds a single ShimmerImage, given at construction, in its public indicator field.
 */
package com.lorberix.games.belote.dialog;

public final class ResourceHolder
{
    public ShimmerImage indicator;
    public ResourceHolder(final ShimmerImage image) {
        this.indicator = image;
    }
}
