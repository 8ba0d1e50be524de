package com.evrivo.pons.premium.german_italian.translation.builder;

/**
 * Marker interface for translation builders.
 */
public interface IBuilder {
}
