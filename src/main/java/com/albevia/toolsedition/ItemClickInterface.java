/*
 * Callback through which list adapters report a tapped row's position.
 */
package com.albevia.toolsedition;

public interface ItemClickInterface {
    void passData(int position);
}
