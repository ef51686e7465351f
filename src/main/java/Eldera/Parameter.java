/*
 * Holds a named, typed setting whose value is parsed from a string. The Type decides the parsing,
 * so DOUBLE, INTEGER and BOOLEAN give Double, Integer and Boolean objects, while STRING keeps the
 * text. clone passes the value's toString back through the same parsing.
 */
package Eldera;

public class Parameter {

	private Type t;
	private Object o;
	private String name;
	private String description;
	
	public Parameter(String name, Type t, String description, String o)
	{
		this.name = name;
		this.description = description;
		this.t = t;
		setValue(o);
	}
	
	public static String toString(Parameter[] tab)
	{
		String res = "[";
		for(int i = 0; i<tab.length; i++)
		{
			res+=tab[i];
			if(i!=tab.length-1)
				res+=", ";
		}
		return res+"]";
	}
	
	public String toString()
	{
		return o.toString();
	}
	
	
	public Parameter clone()
	{
		Parameter res = new Parameter(new String(name),t, new String(description), o.toString());
		return res;
	}
	public static Parameter[] clone(Parameter[] tab)
	{
		Parameter[] res = new Parameter[tab.length];
		for(int i=0; i<res.length; i++)
		{
			res[i]=tab[i].clone();
		}
		return res;
	}
	
	public Object getValue() {
		return o;
	}
	
	public Type getType() {
		return t;
	}
	/**
	 * Malformed numbers, such as "abc" for INTEGER, throw NumberFormatException and leave the old
	 * value in place; BOOLEAN never throws and yields false for anything but "true" in any case.
	 */
	public void setValue(String value) throws NumberFormatException {
		o = transtype(value);
	}
	
	private Object transtype(String value) throws NumberFormatException{
		switch (t) {
		case DOUBLE:
			return new Double(value);
		case INTEGER:
			return new Integer(value);
		case STRING:
			return value;
		case BOOLEAN:
			return new Boolean(value);
		default:
			return o;
		}
	}
	
	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return description;
	}
	
	public enum Type{DOUBLE, INTEGER, STRING, BOOLEAN};
}
