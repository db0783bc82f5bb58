/*
 * Reply envelope whose data is a list of T.
 */
package com.garvoza.client.lib.http;

import java.util.List;

public class EmResult2<T> extends EmResult<List<T>> {
}
