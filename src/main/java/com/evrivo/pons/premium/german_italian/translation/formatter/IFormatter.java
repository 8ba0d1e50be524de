/*
 * Empty marker interface; BaseFormatter implements it and adds the formatting contract.
 */
package com.evrivo.pons.premium.german_italian.translation.formatter;

public interface IFormatter {}
