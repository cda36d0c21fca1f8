/*
 * Base for link holders, each instance starting with an empty name-to-LinkDto map.
 */
package com.garrorio.datacomponents.android.network.home

import model.DataModel

import java.util.HashMap

@DataModel
abstract class ScsDto {
    open val linkMap = HashMap<String, LinkDto>()
}
