/*
 * Declares an empty type with no fields, methods or constructor parameters.
 */
package com.talteno.phone.data.model

class Article
