package com.teltelin.npro;

/**
 * Detail of one product or service of the new design, opened from its list with the "ProdId"
 * extra: the ProductNewDesign form filled from that row, whose save updates it.
 */
public class ProductDetailNew extends ProductNewDesign {
}
