package com.talteno.phone.data.model.response

class ZallaBexData
