package com.dalvino.parkguide.adapters;

/**
 * ProductOrContentUpsell
 *
 * Marks a product or a content item that can be used as an upsell.
 */
public interface ProductOrContentUpsell {

}
