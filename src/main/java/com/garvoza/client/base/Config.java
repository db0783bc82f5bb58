/*
 * Server base URL that every HttpClient client is built from; tests reassign it.
 */
package com.garvoza.client.base;

public class Config {
	public static String HOST = "http://localhost:8080/";
}
