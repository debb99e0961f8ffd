/*
 * Base Elm that stores the next link and always answers Planet.DEFAULT, so a subclass supplies
 * only its plugins.
 */
package com.elrevik.invasion.component;

import com.elrevik.invasion.Elm;
import com.elrevik.invasion.Planet;

public abstract class BaseElm implements Elm {
  private Elm next;

  @Override
  public void setNext(Elm next) {
    this.next = next;
  }

  @Override
  public Planet planet() {
    return Planet.DEFAULT;
  }
}
