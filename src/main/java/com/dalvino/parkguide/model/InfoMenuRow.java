/*
 * Empty base type for info menu rows, which InfoMenuItem extends.
 */
package com.dalvino.parkguide.model;

public class InfoMenuRow {
}
