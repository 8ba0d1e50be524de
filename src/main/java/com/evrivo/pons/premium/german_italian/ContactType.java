/*
 * Two contact channels a caller can tell apart: a web address or an e-mail address.
 */
package com.evrivo.pons.premium.german_italian;

enum ContactType {
    WWW,
    E_MAIL
}
