/*
 * Package-private marker annotation with no members and default class retention.
 */
package com.calvovel.chips;

@interface Orientation{}
