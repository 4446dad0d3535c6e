/*
 * Declares an empty class: it carries no data and no behaviour.
 */
package com.talteno.phone.data.model.request

class AppUpgradeRequest
