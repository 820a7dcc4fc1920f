/*
 * Holds one shared, stateless Func1. It casts each value to ModelBase and returns its getData() as
 * the mapped value.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class ModelDataMapFunction
  implements rx.functions.Func1
{
  private static final ModelDataMapFunction INSTANCE = new ModelDataMapFunction();
  
  private ModelDataMapFunction()
  {
  }
  
  public static rx.functions.Func1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public Object call(Object value)
  {
    // A null value passes the cast but throws NullPointerException on getData.
    return ((ModelBase)value).getData();
  }
}
