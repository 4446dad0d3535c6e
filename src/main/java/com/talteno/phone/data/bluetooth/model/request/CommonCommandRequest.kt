package com.talteno.phone.data.bluetooth.model.request

/**
 * Body of the common settings command (command 2, child 8), written out with Gson.
 */
class CommonCommandRequest
