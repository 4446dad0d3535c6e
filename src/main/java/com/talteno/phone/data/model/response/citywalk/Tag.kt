package com.talteno.phone.data.model.response.citywalk

class Tag
