/*
 * Four view states; their declaration order fixes the ordinals, with LOADING as zero.
 */
package com.lorvira.bridge;

enum ViewState {
  LOADING, DEFAULT, EXPANDED, HIDDEN
}
