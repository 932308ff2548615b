package com.twitter.sdk.android.core.internal.persistence;

/**
 * A typed value kept in preferences.
 */
public interface PersistenceStrategy<T> {

}
