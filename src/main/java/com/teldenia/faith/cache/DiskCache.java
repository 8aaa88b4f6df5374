/*
 * Declares a public class in the cache package with no members.
 */
package com.teldenia.faith.cache;

public class DiskCache {
}
