/*
 * A Serializable subclass of BaseModel that adds no members of its own.
 */
package app.model2;

import java.io.Serializable;

import base.BaseModel;

public class PersistentModel extends BaseModel implements Serializable
{
}
