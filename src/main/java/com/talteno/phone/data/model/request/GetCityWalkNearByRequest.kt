/*
 * An empty type: no constructor parameters, fields or methods are declared.
 */
package com.talteno.phone.data.model.request

class GetCityWalkNearByRequest
