/*
 * Adds nothing to CardSet; it offers the same fields under another type name.
 */
package com.mellatro.entity;

public class Sets extends CardSet {
}
