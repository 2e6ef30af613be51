/*
 * One no-argument callback; implementers are notified and receive no data.
 */
package com.veltavio.helper;

public interface OnDateSelect {
    void OnDateSelect();
}
