package com.baidu.navisdk.pronavi.logic.service.parkrec

/**
 * A parking record of the guidance page: named as a type only.
 */
class ParkRecord
