/*
 * Names of the supported requests; request actions and reply actions are both built from them.
 */
package com.evrivo.pons.premium.german_italian.remote;

enum RequestAction {
    GET_INFO,
    GET_ALL_INFO,
    GET_ARTICLE,
    GET_ARTICLE_NAME,
    FIND_ARTICLES
}
