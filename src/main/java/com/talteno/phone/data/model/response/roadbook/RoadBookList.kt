/*
 * An empty class with no members, so it carries nothing.
 */
package com.talteno.phone.data.model.response.roadbook

class RoadBookList
