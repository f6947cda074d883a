// Stand-in for the launcher's script interpreter: only the value that passes between scripts and
// the code they call; nothing is parsed.
package theme_engine.script;

public class CommandParser {
    public static class ParameterObject {
        public float mFValue;
        public float[] mFAValue;
        public int[] mIAValue;
        public String mSValue;
        public boolean mBValue;
        public Object mOValue;

        public ParameterObject(float value) {
            mFValue = value;
        }

        public ParameterObject(float[] value) {
            mFAValue = value;
        }

        public ParameterObject(int[] value) {
            mIAValue = value;
        }

        public ParameterObject(String value) {
            mSValue = value;
        }

        public ParameterObject(boolean value) {
            mBValue = value;
        }

        public ParameterObject(Object value) {
            mOValue = value;
        }
    }
}
