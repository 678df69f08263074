package com.amap.api.services.core;

/**
 * Stand-in for AMap services' SuggestionCity: a city that also has hits for a keyword. The
 * stand-in's PoiResult suggests none, so nothing of it is read.
 */
public class SuggestionCity {
}
