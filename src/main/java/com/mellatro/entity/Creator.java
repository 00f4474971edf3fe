package com.mellatro.entity;

/**
 * The set JSON's creator object; no caller reads it.
 */
public class Creator {
}
