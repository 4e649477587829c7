/*
 * Marker annotation with no members, kept only in source code.
 */
package com.calvovel.chips;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface DeviceOrientation{
}
