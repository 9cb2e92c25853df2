/*
 * Generic per-player board: values of type V keyed by line names N, with a title S.
 */
package fr.minuskube.netherboard.api;

import java.util.Map;

public interface PlayerBoard<V,N,S> {

  public V get(N key);
  
  public void set(V value, N name);
  
  public void remove(N name);
  
  public void delete();
  
  public S getName();
  
  public void setName(S name);
  
  public Map<N,V> getLines();

}
