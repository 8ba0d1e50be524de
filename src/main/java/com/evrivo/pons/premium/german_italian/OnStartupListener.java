/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.evrivo.pons.premium.german_italian;

interface OnStartupListener
{
}
