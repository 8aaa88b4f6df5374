package com.melteto.ods.datasource.db;

/**
 * Marks a statement type that DataSource takes from the local DataBase instead of the server.
 */
public interface Cache {
}
