package com.mellatro.flashcard;

import com.mellatro.entity.CardSet;

/**
 * A set as listed in search results; same keys as a downloaded set.
 */
public class Sets extends CardSet {
}
