/*
 * Represents one row of a weekly timetable keyed by a period number. For each of the seven days
 * from Sunday to Saturday it holds six Strings: start and end time, period type, subject name, and
 * a full and a short name. It also holds fields for academic year, standard, division, section,
 * semester, stream, syllabus and medium, plus a success flag and message. The 56 private fields
 * are filled by either constructor and then read or replaced one at a time through getters and
 * setters. Nothing links the day groups to each other or checks any value, so a row is only as
 * consistent as the code that fills it.
 */
package ixrotec.app.acloud.objects;

public class StudentTTColResponse {
    /**
     * Fields here and below appear in strict alphabetical order, so day groups are interleaved
     * with the row-wide fields. The full constructor expects its arguments in this same order.
     */
    private String AcademicYear;
    private String Division;
    /**
     * Every day has the same six fields: EndTime, FullName, PeriodType, ShortName, StartTime and
     * SubjectName. Nothing marks a day as having no entry apart from these strings. After the
     * no-argument constructor, all six start as "".
     */
    private String FriEndTime;
    private String FriFullName;
    private String FriPeriodType;
    private String FriShortName;
    private String FriStartTime;
    private String FriSubjectName;
    private String IsSuccess;
    private String Medium;
    private String Message;
    private String MonEndTime;
    private String MonFullName;
    private String MonPeriodType;
    private String MonShortName;
    private String MonStartTime;
    private String MonSubjectName;
    /**
     * PeriodNo is a String, so sorting rows with String comparison puts "10" before "2". Parse it
     * first when ordering periods numerically.
     */
    private String PeriodNo;
    private String SatEndTime;
    private String SatFullName;
    private String SatPeriodType;
    private String SatShortName;
    private String SatStartTime;
    private String SatSubjectName;
    private String SectionName;
    private String SemesterName;
    private String Standard;
    private String StreamName;
    private String StreamShortName;
    /**
     * SubSrNo is likewise kept as a String with no numeric check.
     */
    private String SubSrNo;
    private String SunEndTime;
    private String SunFullName;
    private String SunPeriodType;
    private String SunShortName;
    private String SunStartTime;
    private String SunSubjectName;
    private String SyllabusName;
    private String SyllabusShortName;
    private String ThuEndTime;
    private String ThuFullName;
    private String ThuPeriodType;
    private String ThuShortName;
    private String ThuStartTime;
    private String ThuSubjectName;
    private String TueEndTime;
    private String TueFullName;
    private String TuePeriodType;
    private String TueShortName;
    private String TueStartTime;
    private String TueSubjectName;
    private String WedEndTime;
    private String WedFullName;
    private String WedPeriodType;
    private String WedShortName;
    private String WedStartTime;
    private String WedSubjectName;

    /**
     * The 56 parameters are matched by position in alphabetical field order. Friday takes
     * arguments 3 to 8, and isSuccess, medium and message take 9 to 11. Monday takes 12 to 17,
     * periodNo is 18 and Saturday takes 19 to 24. Sunday takes 31 to 36, Thursday 39 to 44,
     * Tuesday 45 to 50 and Wednesday 51 to 56. Inside each group EndTime comes before StartTime,
     * so a caller passing start then end still compiles and stores the two reversed.
     */
    public StudentTTColResponse(String academicYear, String division,
                                String friEndTime, String friFullName, String friPeriodType,
                                String friShortName, String friStartTime, String friSubjectName,
                                String isSuccess, String medium, String message, String monEndTime,
                                String monFullName, String monPeriodType, String monShortName,
                                String monStartTime, String monSubjectName, String periodNo,
                                String satEndTime, String satFullName, String satPeriodType,
                                String satShortName, String satStartTime, String satSubjectName,
                                String sectionName, String semesterName, String standard,
                                String streamName, String streamShortName, String subSrNo,
                                String sunEndTime, String sunFullName, String sunPeriodType,
                                String sunShortName, String sunStartTime, String sunSubjectName,
                                String syllabusName, String syllabusShortName, String thuEndTime,
                                String thuFullName, String thuPeriodType, String thuShortName,
                                String thuStartTime, String thuSubjectName, String tueEndTime,
                                String tueFullName, String tuePeriodType, String tueShortName,
                                String tueStartTime, String tueSubjectName, String wedEndTime,
                                String wedFullName, String wedPeriodType, String wedShortName,
                                String wedStartTime, String wedSubjectName) {
        super();
        // Each argument, null included, is stored as given. No time is parsed and no start is
        // compared with its end.
        AcademicYear = academicYear;
        Division = division;
        FriEndTime = friEndTime;
        FriFullName = friFullName;
        FriPeriodType = friPeriodType;
        FriShortName = friShortName;
        FriStartTime = friStartTime;
        FriSubjectName = friSubjectName;
        IsSuccess = isSuccess;
        Medium = medium;
        Message = message;
        MonEndTime = monEndTime;
        MonFullName = monFullName;
        MonPeriodType = monPeriodType;
        MonShortName = monShortName;
        MonStartTime = monStartTime;
        MonSubjectName = monSubjectName;
        PeriodNo = periodNo;
        SatEndTime = satEndTime;
        SatFullName = satFullName;
        SatPeriodType = satPeriodType;
        SatShortName = satShortName;
        SatStartTime = satStartTime;
        SatSubjectName = satSubjectName;
        SectionName = sectionName;
        SemesterName = semesterName;
        Standard = standard;
        StreamName = streamName;
        StreamShortName = streamShortName;
        SubSrNo = subSrNo;
        SunEndTime = sunEndTime;
        SunFullName = sunFullName;
        SunPeriodType = sunPeriodType;
        SunShortName = sunShortName;
        SunStartTime = sunStartTime;
        SunSubjectName = sunSubjectName;
        SyllabusName = syllabusName;
        SyllabusShortName = syllabusShortName;
        ThuEndTime = thuEndTime;
        ThuFullName = thuFullName;
        ThuPeriodType = thuPeriodType;
        ThuShortName = thuShortName;
        ThuStartTime = thuStartTime;
        ThuSubjectName = thuSubjectName;
        TueEndTime = tueEndTime;
        TueFullName = tueFullName;
        TuePeriodType = tuePeriodType;
        TueShortName = tueShortName;
        TueStartTime = tueStartTime;
        TueSubjectName = tueSubjectName;
        WedEndTime = wedEndTime;
        WedFullName = wedFullName;
        WedPeriodType = wedPeriodType;
        WedShortName = wedShortName;
        WedStartTime = wedStartTime;
        WedSubjectName = wedSubjectName;
    }

    /**
     * Every one of the 56 fields starts as an empty string, so getters on a fresh row return ""
     * rather than null until a setter stores null.
     */
    public StudentTTColResponse() {
        super();
        AcademicYear = "";
        Division = "";
        FriEndTime = "";
        FriFullName = "";
        FriPeriodType = "";
        FriShortName = "";
        FriStartTime = "";
        FriSubjectName = "";
        IsSuccess = "";
        Medium = "";
        Message = "";
        MonEndTime = "";
        MonFullName = "";
        MonPeriodType = "";
        MonShortName = "";
        MonStartTime = "";
        MonSubjectName = "";
        PeriodNo = "";
        SatEndTime = "";
        SatFullName = "";
        SatPeriodType = "";
        SatShortName = "";
        SatStartTime = "";
        SatSubjectName = "";
        SectionName = "";
        SemesterName = "";
        Standard = "";
        StreamName = "";
        StreamShortName = "";
        SubSrNo = "";
        SunEndTime = "";
        SunFullName = "";
        SunPeriodType = "";
        SunShortName = "";
        SunStartTime = "";
        SunSubjectName = "";
        SyllabusName = "";
        SyllabusShortName = "";
        ThuEndTime = "";
        ThuFullName = "";
        ThuPeriodType = "";
        ThuShortName = "";
        ThuStartTime = "";
        ThuSubjectName = "";
        TueEndTime = "";
        TueFullName = "";
        TuePeriodType = "";
        TueShortName = "";
        TueStartTime = "";
        TueSubjectName = "";
        WedEndTime = "";
        WedFullName = "";
        WedPeriodType = "";
        WedShortName = "";
        WedStartTime = "";
        WedSubjectName = "";
    }

    /**
     * Getters hand back the stored String and setters replace it unchecked. Changing one day
     * field, such as a start time, leaves that day's end time, subject and names as they were, so
     * the caller must update related fields together.
     */
    public String getAcademicYear() {
        return AcademicYear;
    }

    public void setAcademicYear(String academicYear) {
        AcademicYear = academicYear;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    /**
     * Friday's accessors come first because the methods follow alphabetical field order, not
     * weekday order. The same six getter and setter pairs repeat for every day.
     */
    public String getFriEndTime() {
        return FriEndTime;
    }

    public void setFriEndTime(String friEndTime) {
        FriEndTime = friEndTime;
    }

    public String getFriFullName() {
        return FriFullName;
    }

    public void setFriFullName(String friFullName) {
        FriFullName = friFullName;
    }

    public String getFriPeriodType() {
        return FriPeriodType;
    }

    public void setFriPeriodType(String friPeriodType) {
        FriPeriodType = friPeriodType;
    }

    public String getFriShortName() {
        return FriShortName;
    }

    public void setFriShortName(String friShortName) {
        FriShortName = friShortName;
    }

    public String getFriStartTime() {
        return FriStartTime;
    }

    public void setFriStartTime(String friStartTime) {
        FriStartTime = friStartTime;
    }

    public String getFriSubjectName() {
        return FriSubjectName;
    }

    public void setFriSubjectName(String friSubjectName) {
        FriSubjectName = friSubjectName;
    }

    /**
     * IsSuccess holds its status as text, not a boolean, so callers compare the string themselves.
     * Message is returned unchanged.
     */
    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMedium() {
        return Medium;
    }

    public void setMedium(String medium) {
        Medium = medium;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Monday's pairs mirror Friday's. Code reading one day's slot for this period calls the six
     * getters sharing that day's prefix, such as getMonStartTime and getMonEndTime.
     */
    public String getMonEndTime() {
        return MonEndTime;
    }

    public void setMonEndTime(String monEndTime) {
        MonEndTime = monEndTime;
    }

    public String getMonFullName() {
        return MonFullName;
    }

    public void setMonFullName(String monFullName) {
        MonFullName = monFullName;
    }

    public String getMonPeriodType() {
        return MonPeriodType;
    }

    public void setMonPeriodType(String monPeriodType) {
        MonPeriodType = monPeriodType;
    }

    public String getMonShortName() {
        return MonShortName;
    }

    public void setMonShortName(String monShortName) {
        MonShortName = monShortName;
    }

    public String getMonStartTime() {
        return MonStartTime;
    }

    public void setMonStartTime(String monStartTime) {
        MonStartTime = monStartTime;
    }

    public String getMonSubjectName() {
        return MonSubjectName;
    }

    public void setMonSubjectName(String monSubjectName) {
        MonSubjectName = monSubjectName;
    }

    /**
     * setPeriodNo accepts any string, including one equal to another row's number. Nothing here
     * keeps period numbers unique or ordered across rows.
     */
    public String getPeriodNo() {
        return PeriodNo;
    }

    public void setPeriodNo(String periodNo) {
        PeriodNo = periodNo;
    }

    /**
     * Saturday's six pairs follow PeriodNo alphabetically and behave like every other day's.
     */
    public String getSatEndTime() {
        return SatEndTime;
    }

    public void setSatEndTime(String satEndTime) {
        SatEndTime = satEndTime;
    }

    public String getSatFullName() {
        return SatFullName;
    }

    public void setSatFullName(String satFullName) {
        SatFullName = satFullName;
    }

    public String getSatPeriodType() {
        return SatPeriodType;
    }

    public void setSatPeriodType(String satPeriodType) {
        SatPeriodType = satPeriodType;
    }

    public String getSatShortName() {
        return SatShortName;
    }

    public void setSatShortName(String satShortName) {
        SatShortName = satShortName;
    }

    public String getSatStartTime() {
        return SatStartTime;
    }

    public void setSatStartTime(String satStartTime) {
        SatStartTime = satStartTime;
    }

    public String getSatSubjectName() {
        return SatSubjectName;
    }

    public void setSatSubjectName(String satSubjectName) {
        SatSubjectName = satSubjectName;
    }

    /**
     * SectionName, SemesterName, Standard and the stream and syllabus fields apply to the whole
     * row, not to a single day.
     */
    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public String getSemesterName() {
        return SemesterName;
    }

    public void setSemesterName(String semesterName) {
        SemesterName = semesterName;
    }

    public String getStandard() {
        return Standard;
    }

    public void setStandard(String standard) {
        Standard = standard;
    }

    public String getStreamName() {
        return StreamName;
    }

    public void setStreamName(String streamName) {
        StreamName = streamName;
    }

    public String getStreamShortName() {
        return StreamShortName;
    }

    public void setStreamShortName(String streamShortName) {
        StreamShortName = streamShortName;
    }

    public String getSubSrNo() {
        return SubSrNo;
    }

    public void setSubSrNo(String subSrNo) {
        SubSrNo = subSrNo;
    }

    /**
     * Sunday's accessors sit between SubSrNo and SyllabusName because of the alphabetical
     * ordering. That is why they are not next to Saturday's, even though the two are adjacent
     * days.
     */
    public String getSunEndTime() {
        return SunEndTime;
    }

    public void setSunEndTime(String sunEndTime) {
        SunEndTime = sunEndTime;
    }

    public String getSunFullName() {
        return SunFullName;
    }

    public void setSunFullName(String sunFullName) {
        SunFullName = sunFullName;
    }

    public String getSunPeriodType() {
        return SunPeriodType;
    }

    public void setSunPeriodType(String sunPeriodType) {
        SunPeriodType = sunPeriodType;
    }

    public String getSunShortName() {
        return SunShortName;
    }

    public void setSunShortName(String sunShortName) {
        SunShortName = sunShortName;
    }

    public String getSunStartTime() {
        return SunStartTime;
    }

    public void setSunStartTime(String sunStartTime) {
        SunStartTime = sunStartTime;
    }

    public String getSunSubjectName() {
        return SunSubjectName;
    }

    public void setSunSubjectName(String sunSubjectName) {
        SunSubjectName = sunSubjectName;
    }

    public String getSyllabusName() {
        return SyllabusName;
    }

    public void setSyllabusName(String syllabusName) {
        SyllabusName = syllabusName;
    }

    public String getSyllabusShortName() {
        return SyllabusShortName;
    }

    public void setSyllabusShortName(String syllabusShortName) {
        SyllabusShortName = syllabusShortName;
    }

    /**
     * Thursday's group follows the syllabus fields. As with every day, each setter changes only
     * its own field.
     */
    public String getThuEndTime() {
        return ThuEndTime;
    }

    public void setThuEndTime(String thuEndTime) {
        ThuEndTime = thuEndTime;
    }

    public String getThuFullName() {
        return ThuFullName;
    }

    public void setThuFullName(String thuFullName) {
        ThuFullName = thuFullName;
    }

    public String getThuPeriodType() {
        return ThuPeriodType;
    }

    public void setThuPeriodType(String thuPeriodType) {
        ThuPeriodType = thuPeriodType;
    }

    public String getThuShortName() {
        return ThuShortName;
    }

    public void setThuShortName(String thuShortName) {
        ThuShortName = thuShortName;
    }

    public String getThuStartTime() {
        return ThuStartTime;
    }

    public void setThuStartTime(String thuStartTime) {
        ThuStartTime = thuStartTime;
    }

    public String getThuSubjectName() {
        return ThuSubjectName;
    }

    public void setThuSubjectName(String thuSubjectName) {
        ThuSubjectName = thuSubjectName;
    }

    /**
     * Tuesday's accessors come after Thursday's alphabetically, so walking the methods in file
     * order does not visit the days in weekday order.
     */
    public String getTueEndTime() {
        return TueEndTime;
    }

    public void setTueEndTime(String tueEndTime) {
        TueEndTime = tueEndTime;
    }

    public String getTueFullName() {
        return TueFullName;
    }

    public void setTueFullName(String tueFullName) {
        TueFullName = tueFullName;
    }

    public String getTuePeriodType() {
        return TuePeriodType;
    }

    public void setTuePeriodType(String tuePeriodType) {
        TuePeriodType = tuePeriodType;
    }

    public String getTueShortName() {
        return TueShortName;
    }

    public void setTueShortName(String tueShortName) {
        TueShortName = tueShortName;
    }

    public String getTueStartTime() {
        return TueStartTime;
    }

    public void setTueStartTime(String tueStartTime) {
        TueStartTime = tueStartTime;
    }

    public String getTueSubjectName() {
        return TueSubjectName;
    }

    public void setTueSubjectName(String tueSubjectName) {
        TueSubjectName = tueSubjectName;
    }

    /**
     * Wednesday's six pairs close the class. A full week for one period is read by calling all 42
     * day getters.
     */
    public String getWedEndTime() {
        return WedEndTime;
    }

    public void setWedEndTime(String wedEndTime) {
        WedEndTime = wedEndTime;
    }

    public String getWedFullName() {
        return WedFullName;
    }

    public void setWedFullName(String wedFullName) {
        WedFullName = wedFullName;
    }

    public String getWedPeriodType() {
        return WedPeriodType;
    }

    public void setWedPeriodType(String wedPeriodType) {
        WedPeriodType = wedPeriodType;
    }

    public String getWedShortName() {
        return WedShortName;
    }

    public void setWedShortName(String wedShortName) {
        WedShortName = wedShortName;
    }

    public String getWedStartTime() {
        return WedStartTime;
    }

    public void setWedStartTime(String wedStartTime) {
        WedStartTime = wedStartTime;
    }

    public String getWedSubjectName() {
        return WedSubjectName;
    }

    public void setWedSubjectName(String wedSubjectName) {
        WedSubjectName = wedSubjectName;
    }

}
