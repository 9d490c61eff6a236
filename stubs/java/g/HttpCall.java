// Stand-in for the call type of the 6-method request callback that g.HttpCallback receives (no such class in the tree).
package g;

public interface HttpCall<T> {
}
